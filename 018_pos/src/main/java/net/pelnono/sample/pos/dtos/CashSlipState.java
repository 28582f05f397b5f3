package net.pelnono.sample.pos.dtos;

/**
 * State of a slip. The callers only hand it through (getStatus/setStatus of CashSlipDto) and name
 * no literal, so none is listed here.
 */
public enum CashSlipState {
}
