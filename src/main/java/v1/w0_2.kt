package v1

/** The parent component that a themed context's component is built from. */
class w0_2
