package app.dalnora.hardware

/** Makes the sounds a chipolo can play; Dalnora holds one without calling it. */
interface SoundFactory
