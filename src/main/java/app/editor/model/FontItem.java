/*
 * A font entry; FontAdapter loads the asset whose name is this name plus ".ttf".
 */
package app.editor.model;

public class FontItem {
    public String name;
}
