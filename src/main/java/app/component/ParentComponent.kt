package app.component

/** The parent component that a themed context's component is built from. */
class ParentComponent
