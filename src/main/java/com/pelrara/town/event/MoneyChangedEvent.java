package com.pelrara.town.event;

/**
 * 余额变化
 */
public class MoneyChangedEvent {
}
