package com.welbetia.stomachlove.event

/**
 * Posted when the server answers 401: the stored token is no longer valid.
 */
class TokenExpiredEvent
