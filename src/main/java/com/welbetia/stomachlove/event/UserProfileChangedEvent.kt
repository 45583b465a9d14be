package com.welbetia.stomachlove.event

/**
 * Posted after the stored user profile has been replaced.
 */
class UserProfileChangedEvent
