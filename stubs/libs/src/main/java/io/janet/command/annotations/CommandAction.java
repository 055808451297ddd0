// Stand-in for janet's CommandAction annotation (janet is not served at the version the app calls):
// marks a Command class that CommandActionService runs.
package io.janet.command.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CommandAction {
}
