// Stand-in for PermissionsDispatcher's runtime (not served by any registry): the request to go on after
// the user accepted the rationale.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();
}
