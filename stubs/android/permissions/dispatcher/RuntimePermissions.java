// Stand-in for permissions.dispatcher.RuntimePermissions (PermissionsDispatcher): marks a class
// whose <Name>PermissionsDispatcher is written beside it.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
