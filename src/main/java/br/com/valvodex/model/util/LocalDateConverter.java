package br.com.valvodex.model.util;

import java.sql.Date;
import java.time.LocalDate;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

/**
 * Converts a LocalDate to the column's date and back; null stays null.
 */
@Converter
public class LocalDateConverter implements AttributeConverter<LocalDate, Date> {

	@Override
	public Date convertToDatabaseColumn(LocalDate data) {
		return data == null ? null : Date.valueOf(data);
	}

	@Override
	public LocalDate convertToEntityAttribute(Date data) {
		return data == null ? null : data.toLocalDate();
	}

}
