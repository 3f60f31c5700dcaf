/*
 * Wraps Java objects for Rhino scripts while hiding classes that RhinoClassShutter does not mark
 * visible, and one lazily created instance comes from getInstance. Each wrapAsJavaObject call
 * first deletes Packages from the scope. Class loaders then pass a permission check. Class and
 * Member values are judged by the class they name or declare, and other objects by their runtime
 * class. An object of a hidden class is wrapped as a RhinoJavaObject typed by a visible interface
 * or superclass, which also hides getClass and exec.
 */
package com.raldabex.javascript;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

import org.mozilla.javascript.ClassShutter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.WrapFactory;

/**
 * A WrapFactory to modify the behavior of the Rhino Wrap Factory
 */
final class RhinoWrapFactory extends WrapFactory {

    private static RhinoWrapFactory theInstance;

    private RhinoWrapFactory() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    synchronized static WrapFactory getInstance() {
        if(theInstance==null) {
            theInstance = new RhinoWrapFactory();
        }
        return theInstance;
    }

    public Scriptable wrapAsJavaObject(Context cx, Scriptable scope,
                                       Object javaObject, Class staticType) {
        if (scope!=null) {
            // remove the global Packages object from the scope
            scope.delete("Packages");
        }
        SecurityManager securityManager = System.getSecurityManager();
        ClassShutter cs = RhinoClassShutter.getInstance();
        if (javaObject instanceof ClassLoader) {
            if (securityManager!=null) {
                securityManager.checkPermission(new RuntimePermission("getClassLoader"));
            }
            return super.wrapAsJavaObject(cx, scope, javaObject, staticType);
        }
        String className = null;
        // For reflection objects the visibility check uses the class they name or declare, not
        // java.lang.Class or the member type itself.
        if (javaObject instanceof Class) {
            className = ((Class)javaObject).getName();
        } else if (javaObject instanceof Member) {
            Member m = (Member)javaObject;
            // Non-public members are refused only when a security manager is installed.
            if (securityManager!=null) {
                int modifiers = m.getModifiers();
                if (!Modifier.isPublic(modifiers)) {
                    return null;
                }
            }
            // don't wrap protected or private members
            className = m.getDeclaringClass().getName();
        }
        if (className!=null) {
            if (!cs.visibleToScripts(className)) {
                return null;
            }
            return super.wrapAsJavaObject(cx, scope, javaObject, staticType);
        }
        // Example: an object of hidden class Impl with static type Runnable is exposed as
        // Runnable. With a non-interface static type, the loop climbs Impl's superclasses and uses
        // the first visible one.
        Class c = javaObject.getClass();
        if (!cs.visibleToScripts(c.getName())) {
            // expose the object through an interface or the nearest visible superclass
            Class type = null;
            if (staticType!=null && staticType.isInterface()) {
                type = staticType;
            } else {
                while(c != null) {
                    c = c.getSuperclass();
                    if (cs.visibleToScripts(c.getName())) {
                        type = c;
                        break;
                    }
                }
            }
            return new RhinoJavaObject(scope, javaObject, type);
        }
        return super.wrapAsJavaObject(cx, scope, javaObject, staticType);
    }

    private static class RhinoJavaObject extends NativeJavaObject {
        RhinoJavaObject(Scriptable scope, Object javaObject, Class staticType) {
            // The object is set after construction so the superclass builds its members from the
            // given type rather than from the object's own class.
            super(scope, null, staticType);
            super.javaObject = javaObject;
        }
        /**
         * Lookups of these two names return NOT_FOUND whatever object is wrapped, and every other
         * name falls through to the normal lookup.
         */
        public Object get(String name, Scriptable start) {
            if (name.equals("getClass") || name.equals("exec"))
                return NOT_FOUND;
            return super.get(name, start);
        }
    }
}
