// Stand-in for the agraham Reflection library: static fields and methods reached by name.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Object GetActivity(BA ba) {
		return ba.currentActivity();
	}

	public Object GetStaticField(String className, String field) throws ReflectiveOperationException {
		return Class.forName(className).getField(field).get(null);
	}

	private static Class<?> type(String name) throws ClassNotFoundException {
		switch (name) {
			case "java.lang.int": return int.class;
			case "java.lang.long": return long.class;
			case "java.lang.float": return float.class;
			case "java.lang.double": return double.class;
			case "java.lang.boolean": return boolean.class;
			default: return Class.forName(name);
		}
	}

	/** Calls Target's method of those parameter types; the primitive types are named "java.lang.int" and so on. */
	public Object RunMethod4(String method, Object[] args, String[] types) throws ReflectiveOperationException {
		Class<?>[] classes = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			classes[i] = type(types[i]);
		Class<?> c = Target.getClass();
		while (true) {
			try {
				return c.getDeclaredMethod(method, classes).invoke(Target, args);
			} catch (NoSuchMethodException e) {
				c = c.getSuperclass();
				if (c == null)
					throw e;
			}
		}
	}
}
