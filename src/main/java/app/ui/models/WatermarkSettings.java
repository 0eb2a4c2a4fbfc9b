/*
 * The watermark's look, read by WatermarkFragment.create; opacity is a percentage that create
 * divides by 100.
 */
package app.ui.models;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Font;

public class WatermarkSettings {
    public String text;
    public Font.FontFamily fontFamily;
    public int style;
    public int size;
    public int opacity;
    public BaseColor color;
}
