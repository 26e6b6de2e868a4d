/*
 * Response pairing a success flag with a flag for whether the token is valid.
 */
package tv.melnolia.common.model.entity

data class TokenValidityResponse(val success: Boolean, val valid: Boolean)
