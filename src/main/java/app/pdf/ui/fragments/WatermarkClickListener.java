/*
 * Copies the values from the watermark settings dialog into a WatermarkSettings object when its
 * confirm view is clicked, then stores that object in the fragment's shared watermark state and
 * marks the watermark as set. Blank fields get defaults: size 0 and opacity 50. The fragment's
 * selection is reset, the dialog closed and a confirmation toast shown.
 */
package app.pdf.ui.fragments;

import app.ui.common.UiUtils;

import app.ui.models.WatermarkSettings;
import app.ui.models.WatermarkState;

import all.in.one.pdf.reader.pdf.editor.R;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Font;

public final class WatermarkClickListener implements View.OnClickListener {
   public final MaterialDialog dialog;
   public final WatermarkFragment fragment;
   public final WatermarkSettings settings;
   public final EditText textInput;
   public final Spinner fontSpinner;
   public final Spinner styleSpinner;
   public final EditText sizeInput;
   public final EditText opacityInput;
   public final ColorPickerView colorPicker;

   public WatermarkClickListener(WatermarkFragment fragment, WatermarkSettings settings, EditText textInput, Spinner fontSpinner, Spinner styleSpinner, EditText sizeInput, EditText opacityInput, ColorPickerView colorPicker, MaterialDialog dialog) {
      this.fragment = fragment;
      this.settings = settings;
      this.textInput = textInput;
      this.fontSpinner = fontSpinner;
      this.styleSpinner = styleSpinner;
      this.sizeInput = sizeInput;
      this.opacityInput = opacityInput;
      this.colorPicker = colorPicker;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View it) {
      settings.text = textInput.getText().toString();
      // Assumes the font spinner holds Font.FontFamily items and the style spinner holds strings;
      // any other item type fails the cast.
      settings.fontFamily = (Font.FontFamily) fontSpinner.getSelectedItem();
      String selectedStyle = (String) styleSpinner.getSelectedItem();
      int style;

      // Maps the selected style name to an iText font style
      switch (selectedStyle) {
         // The values are iText's style bits, so BOLDITALIC 3 is BOLD 1 plus ITALIC 2; any name
         // not listed maps to 0, the normal style.
         case "ITALIC":
            style = 2;
            break;
         case "STRIKETHRU":
            style = 8;
            break;
         case "BOLD":
            style = 1;
            break;
         case "BOLDITALIC":
            style = 3;
            break;
         case "UNDERLINE":
            style = 4;
            break;
         default:
            style = 0;
            break;
      }

      settings.style = style;
      CharSequence sizeText = sizeInput.getText();
      // A blank or whitespace-only size gives 0, and any other text goes to Integer.parseInt as
      // typed.
      settings.size = sizeText == null || sizeText.toString().trim().equals("") ? 0 : Integer.parseInt(sizeText.toString());
      CharSequence opacityText = opacityInput.getText();
      // Opacity works the same way but defaults to 50 when the field is blank.
      settings.opacity = opacityText != null && !opacityText.toString().trim().equals("") ? Integer.parseInt(opacityText.toString()) : 50;
      // Splits the picker's packed colour into red, green, blue and alpha channels so iText gets
      // the same colour with its transparency.
      settings.color = new BaseColor(Color.red(colorPicker.getColor()), Color.green(colorPicker.getColor()), Color.blue(colorPicker.getColor()), Color.alpha(colorPicker.getColor()));
      WatermarkState watermarkState = fragment.watermarkState;
      watermarkState.settings = settings;
      watermarkState.watermarkSet = true;
      fragment.resetSelection();
      dialog.dismiss();
      Activity activity = fragment.activity;
      UiUtils.showCenteredToast(activity, activity.getString(R.string.watermark_added));
   }
}
