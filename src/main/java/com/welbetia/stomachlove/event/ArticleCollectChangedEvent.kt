package com.welbetia.stomachlove.event

/**
 * Posted after an article is collected or uncollected, so the collected list reloads.
 */
class ArticleCollectChangedEvent
