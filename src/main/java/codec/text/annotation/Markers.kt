package codec.text.annotation

/** Meta-annotation: the marked annotation belongs in the documentation. */
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class DocumentedMarker

/** Meta-annotation: the kinds of element the marked annotation may be put on. */
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class TypeTarget(val allowedTargets: Array<AnnotationTarget>)
