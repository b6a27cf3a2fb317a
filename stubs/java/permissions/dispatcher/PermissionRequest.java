// Stand-in for PermissionsDispatcher 2.x/3.x's runtime (com.github.hotchemi:permissionsdispatcher, not served; the
// served 4.x is AndroidX-based and lacks getTargetSdkVersion and PermissionRequest): the request to go on after
// the user accepted the rationale.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();
}
