/*
 * Validates the password typed into a watermark-screen dialog and, when it is not blank, stores it
 * in the fragment's shared watermark state and closes the dialog. A blank entry only shows a toast
 * and leaves the dialog open for another try.
 */
package app.pdf.ui.fragments;

import app.ui.common.UiUtils;

import all.in.one.pdf.reader.pdf.editor.R;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

public final class PasswordClickListener implements View.OnClickListener {
   public final MaterialDialog dialog;
   public final WatermarkFragment fragment;
   public final EditText passwordInput;

   public PasswordClickListener(WatermarkFragment fragment, EditText passwordInput, MaterialDialog dialog) {
      this.fragment = fragment;
      this.passwordInput = passwordInput;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View it) {
      boolean isBlank;
      CharSequence text = passwordInput.getText();
      // Trimming makes whitespace-only input such as "   " count as blank, but the value stored
      // below is the untrimmed text, so surrounding spaces stay part of the password.
      if (text != null && !text.toString().trim().equals("")) {
         isBlank = false;
      } else {
         isBlank = true;
      }

      if (isBlank) {
         Activity activity = fragment.activity;
         UiUtils.showCenteredToast(activity, activity.getString(R.string.snackbar_password_cannot_be_blank));
      } else {
         fragment.watermarkState.password = passwordInput.getText().toString();
         // The flag is set alongside the text so later code can tell a chosen password apart from
         // none, and the selection is reset before the dialog closes.
         fragment.watermarkState.passwordSet = true;
         fragment.resetSelection();
         dialog.dismiss();
      }
   }
}
