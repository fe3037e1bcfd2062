// Stand-in for PermissionsDispatcher's PermissionRequest: go on with or drop a permission request after the rationale.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
