package net.pelnono.sample.pos.dtos;

/**
 * The pos DTOs whose entity has a UUID string id share foodmart's BaseUUIDDto.
 */
public abstract class BaseUUIDDto extends net.pelnono.sample.foodmart.dtos.BaseUUIDDto {
}
