/*
 * Enumerates five receiver zip types, from NOTYPE0 to SINGLE_RECEIVER.
 */
package net.pelnono.sample.foodmart.dtos;

public enum ReceiverZipType {
	NOTYPE0,
	NOTYPE1,
	NOTYPE2,
	GROUP_RECEIVER,
	SINGLE_RECEIVER;
}
