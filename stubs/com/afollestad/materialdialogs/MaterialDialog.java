// Stand-in for the material-dialogs library, built on the framework's AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class MaterialDialog {
    public final AlertDialog dialog;

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    MaterialDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /** The positive button, once shown. */
    public Button getActionButton(DialogAction which) {
        // which is ignored: the positive button always comes back.
        return dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final AlertDialog.Builder builder;
        private final Context context;
        private MaterialDialog built;
        private ListCallback listCallback;
        private int inputType = -1;
        private CharSequence[] items;
        private CharSequence inputHint;
        private CharSequence inputPrefill;
        private InputCallback inputCallback;

        public Builder(Context context) {
            this.context = context;
            builder = new AlertDialog.Builder(context);
        }

        public Builder title(int titleRes) {
            builder.setTitle(titleRes);
            return this;
        }

        public Builder content(int contentRes) {
            builder.setMessage(contentRes);
            return this;
        }

        public Builder items(int itemsRes) {
            items = context.getResources().getTextArray(itemsRes);
            return this;
        }

        public Builder negativeText(int negativeRes) {
            builder.setNegativeButton(negativeRes, null);
            return this;
        }

        public Builder positiveText(int positiveRes) {
            builder.setPositiveButton(positiveRes, null);
            return this;
        }

        /**
         * wrapInScrollView is ignored; the view is never wrapped.
         */
        public Builder customView(View customView, boolean wrapInScrollView) {
            builder.setView(customView);
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            inputHint = hint;
            inputPrefill = prefill;
            inputCallback = callback;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            listCallback = callback;
            return this;
        }

        public Builder inputType(int type) {
            inputType = type;
            return this;
        }

        /** Builds and shows the dialog. */
        public MaterialDialog show() {
            if (items != null) {
                builder.setItems(items, (d, which) -> {
                    if (listCallback != null) {
                        // itemView is always null here, while the library passes the tapped row.
                        listCallback.onSelection(built, null, which, items[which]);
                    }
                });
            }
            if (inputCallback != null) {
                EditText input = new EditText(context);
                if (inputType != -1) {
                    input.setInputType(android.text.InputType.TYPE_CLASS_TEXT | inputType);
                }
                input.setHint(inputHint);
                input.setText(inputPrefill);
                builder.setView(input);
                // This replaces any positiveText with the framework's OK label.
                builder.setPositiveButton(android.R.string.ok, (d, which) -> inputCallback.onInput(built, input.getText()));
            }
            built = new MaterialDialog(builder.create());
            built.dialog.show();
            return built;
        }
    }
}
