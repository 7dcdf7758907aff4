// Stand-in for WiEngine's TargetSelector (outside engine, no registry serves it): a public method of a
// target named by a signature such as "update(float)" or "onOKButton(float,Object)", called by reflection.
package com.wiyun.engine.utils;

import java.lang.reflect.Method;

public class TargetSelector {
	private final Object target;
	private final Method method;
	private final Object[] args;

	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		this.args = args == null ? new Object[0] : args;
		int open = selector.indexOf('(');
		String name = open < 0 ? selector : selector.substring(0, open);
		String params = open < 0 ? "" : selector.substring(open + 1, selector.indexOf(')')).trim();
		String[] types = params.isEmpty() ? new String[0] : params.split(",");
		Class<?>[] classes = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++) {
			String t = types[i].trim();
			classes[i] = t.equals("float") ? float.class : t.equals("int") ? int.class : Object.class;
		}
		try {
			method = target.getClass().getMethod(name, classes);
			// The engine calls through JNI, which ignores Java access: a public method of a private
			// class (as BluetoochManager's ListLayer) must be callable too.
			method.setAccessible(true);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("no public method " + selector + " on " + target.getClass(), e);
		}
	}

	/** Calls the method with its arguments, each float argument taking the frame's delta. */
	public void invoke(float delta) {
		Object[] a = args.clone();
		Class<?>[] classes = method.getParameterTypes();
		for (int i = 0; i < a.length && i < classes.length; i++) {
			if (classes[i] == float.class) {
				a[i] = delta;
			}
		}
		try {
			method.invoke(target, a);
		} catch (java.lang.reflect.InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			throw new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
