/*
 * Declares TypeUseMarker, a marker annotation with no members that appears in generated docs.
 */
package codec.text

import java.lang.annotation.Documented
import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy
import java.lang.annotation.Target

import kotlin.annotation.AnnotationTarget

import codec.text.annotation.DocumentedMarker
import codec.text.annotation.TypeTarget

/**
 * The RUNTIME retention below keeps the marker readable through reflection while the program runs.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target
@DocumentedMarker
@TypeTarget(allowedTargets = [AnnotationTarget.TYPE])
annotation class TypeUseMarker
