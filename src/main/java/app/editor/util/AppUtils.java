/*
 * Declares an empty class with no members or behaviour.
 */
package app.editor.util;

public class AppUtils {
}
