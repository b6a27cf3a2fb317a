/*
 * Four callbacks, each handed a String, that an implementer supplies for separate item actions.
 */
package app.recyclerclick;

public interface ItemActionCallback {
    void onPrimaryAction(String primary);
    void onSecondaryAction(String primary);
    void onTertiaryAction(String primary);
    void onQuaternaryAction(String primary);

}
