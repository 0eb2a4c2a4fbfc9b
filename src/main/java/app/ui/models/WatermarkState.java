/*
 * What the watermark screen will apply; each flag decides whether create uses its matching field.
 */
package app.ui.models;

public class WatermarkState {
    public String password;
    public boolean passwordSet;
    public WatermarkSettings settings;
    public boolean watermarkSet;
}
