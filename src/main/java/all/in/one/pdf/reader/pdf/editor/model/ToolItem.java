/*
 * A tool entry that pairs an icon resource id with its display name.
 */
package all.in.one.pdf.reader.pdf.editor.model;

public class ToolItem {
    public int icon;
    public String name;

    public ToolItem(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
