// Stand-in for a material-dialogs library (under short names), built on the framework's AlertDialog.
package d.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class g_2 {
    public final AlertDialog dialog;

    /** Input callback. */
    public interface c_2 {
        void a(g_2 dialog, CharSequence input);
    }

    /** List callback. */
    public interface d_2 {
        void a(g_2 dialog, View itemView, int position, CharSequence text);
    }

    g_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /** The positive button, once shown. */
    public Button b() {
        return dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Builder. */
    public static class a_2 {
        private final AlertDialog.Builder builder;
        private final Context context;
        private g_2 built;
        /** List callback. */
        public d_2 y;
        /** Input type of the text input. */
        public int N = -1;
        private CharSequence[] items;
        private CharSequence inputHint;
        private CharSequence inputPrefill;
        private c_2 inputCallback;

        public a_2(Context context) {
            this.context = context;
            builder = new AlertDialog.Builder(context);
        }

        public a_2 j(int titleRes) {
            builder.setTitle(titleRes);
            return this;
        }

        public a_2 a(int contentRes) {
            builder.setMessage(contentRes);
            return this;
        }

        public a_2 e(int itemsRes) {
            items = context.getResources().getTextArray(itemsRes);
            return this;
        }

        public a_2 f(int negativeRes) {
            builder.setNegativeButton(negativeRes, null);
            return this;
        }

        public a_2 g(int positiveRes) {
            builder.setPositiveButton(positiveRes, null);
            return this;
        }

        public a_2 b(View customView) {
            builder.setView(customView);
            return this;
        }

        public a_2 d(CharSequence hint, CharSequence prefill, c_2 callback) {
            inputHint = hint;
            inputPrefill = prefill;
            inputCallback = callback;
            return this;
        }

        /** Builds and shows the dialog. */
        public g_2 i() {
            if (items != null) {
                builder.setItems(items, (d, which) -> {
                    if (y != null) {
                        y.a(built, null, which, items[which]);
                    }
                });
            }
            if (inputCallback != null) {
                EditText input = new EditText(context);
                if (N != -1) {
                    input.setInputType(android.text.InputType.TYPE_CLASS_TEXT | N);
                }
                input.setHint(inputHint);
                input.setText(inputPrefill);
                builder.setView(input);
                builder.setPositiveButton(android.R.string.ok, (d, which) -> inputCallback.a(built, input.getText()));
            }
            built = new g_2(builder.create());
            built.dialog.show();
            return built;
        }
    }
}
