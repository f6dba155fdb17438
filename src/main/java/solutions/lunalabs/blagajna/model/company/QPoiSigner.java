/*
 * Exposes Querydsl paths for PoiSigner entities, rooted by default at the static poiSigner
 * instance. The identity and audit paths guid, createdAt, updatedAt and version are aliases into
 * the _super QBaseModel on the same path, while active, name, poiGuid and signedDocumentsCount are
 * created here by property name.
 */
package solutions.lunalabs.blagajna.model.company;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QPoiSigner is a Querydsl query type for PoiSigner
 */
public class QPoiSigner extends EntityPathBase<PoiSigner> {

	private static final long serialVersionUID = -466568716L;

	public static final QPoiSigner poiSigner = new QPoiSigner("poiSigner");

	public final QBaseModel _super = new QBaseModel(this);

	public final BooleanPath active = createBoolean("active");

	//inherited
	public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

	//inherited
	public final ComparablePath<UUID> guid = _super.guid;

	public final StringPath name = createString("name");

	/**
	 * A plain UUID column path, not a join path, so signers are filtered by point of interest by
	 * comparing identifiers, for example poiSigner.poiGuid.eq(someGuid).
	 */
	public final ComparablePath<UUID> poiGuid = createComparable("poiGuid", UUID.class);

	public final NumberPath<Integer> signedDocumentsCount = createNumber("signedDocumentsCount", Integer.class);

	//inherited
	public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

	//inherited
	public final NumberPath<Integer> version = _super.version;

	public QPoiSigner(String variable) {
		super(PoiSigner.class, PathMetadataFactory.forVariable(variable));
	}

	public QPoiSigner(Path<? extends PoiSigner> path) {
		super(path.getType(), path.getMetadata());
	}

	public QPoiSigner(PathMetadata metadata) {
		super(PoiSigner.class, metadata);
	}

}
