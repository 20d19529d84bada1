/* Stand-in for LiteOrm's @PrimaryKey (no registry serves litesuits): marks the key field and how it is assigned. */
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PrimaryKey {
	AssignType value();

	enum AssignType {
		/** the program sets the key */
		BY_MYSELF,
		/** the database assigns an increasing number */
		AUTO_INCREMENT
	}
}
