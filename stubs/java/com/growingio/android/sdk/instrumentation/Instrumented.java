// Stand-in for GrowingIO's instrumentation marker (GrowingIO SDK is not served): marks a handler that reports to VdsAgent.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class, or a method whose first line reports to {@link com.growingio.android.sdk.agent.VdsAgent}. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface Instrumented {
}
