package com.bm.xchange.toolkit.json.serialize;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Adding this annotation to the getter will mark the property for inclusion in
 * the result JSON
 * 
 * @see SimpleJsonSerializer for usage
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BmProperty {
	/**
	 * The JSON key written for this getter; SimpleJsonSerializer skips annotated methods taking
	 * parameters or returning void.
	 */
	String value();
}
