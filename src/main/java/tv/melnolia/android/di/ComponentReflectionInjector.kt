/*
 * Injects a target through whichever single-argument method of a component accepts the target's
 * class, found by reflection instead of a compile-time call.
 */
package tv.melnolia.android.di

import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

class ComponentReflectionInjector<T>(private val componentClass: Class<T>, private val component: T) {

    companion object {
        /**
         * Shared by all instances and keyed by component class; each inner map is filled once
         * under the lock and then only read.
         */
        private val cache = ConcurrentHashMap<Class<*>, HashMap<Class<*>, Method>>()

        // Maps each single-argument method of the component to its parameter type
        private fun getMethods(componentClass: Class<*>): HashMap<Class<*>, Method> {
            var methods = cache[componentClass]
            if (methods == null) {
                synchronized(cache) {
                    methods = cache[componentClass]
                    if (methods == null) {
                        methods = HashMap()
                        for (m in componentClass.methods) {
                            with(m.parameterTypes) {
                                // If two methods share a parameter type, whichever comes later in
                                // reflection order wins.
                                if (size == 1) methods!![this[0]] = m
                            }
                        }
                        cache[componentClass] = methods as HashMap<Class<*>, Method>
                    }
                }
            }
            return methods as HashMap<Class<*>, Method>
        }
    }

    private val methods: HashMap<Class<*>, Method>

    init {
        methods = getMethods(componentClass)
    }

    fun inject(target: Any) {
        var method: Method? = null
        var clazz: Class<*>? = target.javaClass

        // Walks up the superclass chain, so a subclass of a registered type uses its nearest
        // ancestor's method.
        while (method == null && clazz != null) {
            method = methods[clazz]
            clazz = clazz.superclass
        }
        if (method != null) {
            try {
                method.invoke(component, target)
            } catch (e: Exception) {
                // Reflection failures, including exceptions thrown inside the inject method,
                // surface as an unchecked RuntimeException.
                throw RuntimeException(e)
            }
        } else {
            throw RuntimeException("No ${target.javaClass} injecting method exists in $componentClass component")
        }
    }
}
