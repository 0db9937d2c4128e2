// Stand-in for XAOP's @SingleClick (not served here). The real library weaves a repeat-click filter into
// the annotated method at build time; this build has no weaving, so the mark has no effect here.
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface SingleClick {
}
