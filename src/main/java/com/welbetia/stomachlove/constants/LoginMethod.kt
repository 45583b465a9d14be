/*
 * Sealed choice between code login and password login, so a when over it can be exhaustive.
 */
package com.welbetia.stomachlove.constants

sealed class LoginMethod {
    object Code : LoginMethod()
    object Password: LoginMethod()
}
