package com.bm.xchange.toolkit.json.serialize;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Simplistic json serializer only supports simple types
 */
public class SimpleJsonSerializer implements JsonSerializer {
	/**
	 * Use reflection to inspect a pojo for annotated properties (string,
	 * list of strings and duration values) and stringify those
	 *
	 * @param pojo to stringify
	 * @return the JSON text
	 */
	@Override
	public String stringify(Object pojo) throws SerializationException {
		try {

			return printMethods(pojo);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			throw new SerializationException(e);
		}
	}

	/**
	 * Use reflection to print annotated methods
	 *
	 * @param pojo
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 */
	private static String printMethods(Object pojo) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		// Only public methods, inherited ones included; their order is not specified, so key order
		// may vary.
		Method[] methods = pojo.getClass().getMethods();
		JsonBuilder json = new JsonBuilder();
		for (Method function : methods) {
			BmProperty meta = function.getAnnotation(BmProperty.class);
			// Only annotated getters with no parameters and a non-void return qualify.
			if (meta != null && function.getParameterCount() <= 0 && !function.getReturnType().equals(void.class)) {
				// Two getters with the same annotation value both get written, giving duplicate
				// keys.
				Object value = function.invoke(pojo, (Object[]) null);
				json.addKeyValue(meta.value(), value);
			}
		}
		return json.print();
	}
}
