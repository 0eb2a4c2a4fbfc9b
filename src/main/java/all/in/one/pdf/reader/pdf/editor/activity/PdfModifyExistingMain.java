/*
 * Builds one button per entry of the modify_tools string array. Each button starts
 * PdfModifyingExistingSub with its tool number, which is stored both in a static field and in the
 * tool extra.
 */
package all.in.one.pdf.reader.pdf.editor.activity;

import all.in.one.pdf.reader.pdf.editor.R;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/** The nine tools; a tap sets selectedTool (1..9) and opens PdfModifyingExistingSub with it. */
public class PdfModifyExistingMain extends AppCompatActivity {
    /**
     * Static, so it outlives this screen and holds the tool tapped last.
     */
    public static int selectedTool;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_modify_existing_main);
        LinearLayout tools = findViewById(R.id.tools);
        String[] names = getResources().getStringArray(R.array.modify_tools);
        for (int i = 0; i < names.length; i++) {
            // A final copy for each iteration, which the lambda captures; index 0 becomes tool 1
            // and index 8 becomes tool 9.
            final int tool = i + 1;
            Button button = new Button(this);
            button.setText(names[i]);
            button.setOnClickListener(v -> {
                selectedTool = tool;
                startActivity(new Intent(this, PdfModifyingExistingSub.class).putExtra("tool", tool));
            });
            tools.addView(button);
        }
    }
}
