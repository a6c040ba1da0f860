package app.component

/** The component a ThemedContextWrapper builds for its context. */
interface ContextComponent
