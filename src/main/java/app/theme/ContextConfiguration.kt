package app.theme

/** Configuration a ThemedContextWrapper is made with; its componentSettings go to the component. */
class ContextConfiguration(val componentSettings: Any?)
