package level

data object GeneralError
