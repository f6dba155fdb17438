/*
 * Querydsl query type for the CurrentAttendanceVw entity: each public field is a typed path for
 * one property, used to build type-checked predicates, projections and orderings. The static
 * instance serves as the default alias. The constructors create an instance from a variable name,
 * wrap an existing path, or attach it under given metadata.
 */
package solutions.lunalabs.blagajna.model.customer;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.util.UUID;

/**
 * QCurrentAttendanceVw is a Querydsl query type for CurrentAttendanceVw
 */
@SuppressWarnings("all")
public class QCurrentAttendanceVw extends EntityPathBase<CurrentAttendanceVw> {

	private static final long serialVersionUID = 1435025570L;

	/**
	 * Shared root alias named currentAttendanceVw; create another instance with a different
	 * variable name to use the same view twice in one query.
	 */
	public static final QCurrentAttendanceVw currentAttendanceVw = new QCurrentAttendanceVw("currentAttendanceVw");

	public final ComparablePath<java.util.UUID> customerId = createComparable("customerId", java.util.UUID.class);

	public final StringPath eventName = createString("eventName");

	public final StringPath eventType = createString("eventType");

	public final NumberPath<Long> finish = createNumber("finish", Long.class);

	public final StringPath firstName = createString("firstName");

	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final StringPath lastName = createString("lastName");

	public final StringPath placeName = createString("placeName");

	public final NumberPath<Long> start = createNumber("start", Long.class);

	public final ComparablePath<java.util.UUID> visitId = createComparable("visitId", java.util.UUID.class);

	public QCurrentAttendanceVw(String variable) {
		super(CurrentAttendanceVw.class, PathMetadataFactory.forVariable(variable));
	}

	/**
	 * Reuses the given path's type and metadata, so the result refers to the same node in the
	 * query.
	 */
	public QCurrentAttendanceVw(Path<? extends CurrentAttendanceVw> path) {
		super(path.getType(), path.getMetadata());
	}

	public QCurrentAttendanceVw(PathMetadata metadata) {
		super(CurrentAttendanceVw.class, metadata);
	}

}
