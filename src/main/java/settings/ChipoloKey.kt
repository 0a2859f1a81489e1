package settings

/**
 * Key of a Dalnora in the quick-pair ignore list (app.ralbemex.DalnoraSetStore). The list only adds
 * keys and asks whether it holds one, so equality is all a key needs.
 */
interface ChipoloKey
