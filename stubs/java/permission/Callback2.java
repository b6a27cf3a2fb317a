// Stand-in for PermissionsDispatcher's runtime (not served by any registry): the request to go on after
// the user accepted the rationale.
package permission;

public interface Callback2 {
    void onRationaleAccepted();
}
