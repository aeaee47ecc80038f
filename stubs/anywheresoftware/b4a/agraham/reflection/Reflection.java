// Stand-in for the Reflection library (anywheresoftware.b4a.agraham.reflection.Reflection), over java.lang.reflect.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    public Context GetContext(BA ba) {
        return ba.context;
    }

    public Object GetStaticField(String className, String field) throws ReflectiveOperationException {
        return Class.forName(className).getField(field).get(null);
    }

    public Object RunMethod(String method) throws ReflectiveOperationException {
        Method m = Target.getClass().getMethod(method);
        m.setAccessible(true);
        return m.invoke(Target);
    }

    public Object RunMethod2(String method, String arg, String argType) throws ReflectiveOperationException {
        // argType goes straight to Class.forName, so primitive names such as int fail here, unlike
        // the Reflection library, which accepts them.
        Method m = Target.getClass().getMethod(method, Class.forName(argType));
        m.setAccessible(true);
        return m.invoke(Target, arg);
    }
}
