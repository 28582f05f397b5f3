package test.dtos;

import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;

/**
 * The DTO of the test entity: its id and its idea.
 */
public class TestEntityDto implements IDto, Serializable {

	private static final long serialVersionUID = 1L;

	private int id;

	private Idee idee;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Idee getIdee() {
		return idee;
	}

	public void setIdee(Idee idee) {
		this.idee = idee;
	}
}
