// Stand-in for the ORM's @Table annotation (ActiveAndroid's API under com.orm; not served):
// names the SQLite table a Model subclass is stored in.
package com.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
	String name();
}
