/*
 * Querydsl query type for BusinessPremise: each public field is a typed path to one entity
 * property, so predicates and orderings such as businessPremise.city.eq(value) are checked against
 * property types. Own properties are created by name from this path, while createdAt, guid,
 * updatedAt and version reuse the paths held by the _super QBaseModel built on this same path.
 */
package solutions.lunalabs.blagajna.model.pos.furs;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QBusinessPremise is a Querydsl query type for BusinessPremise
 */
public class QBusinessPremise extends EntityPathBase<BusinessPremise> {

    private static final long serialVersionUID = -291606148L;

    /**
     * Shared default instance whose alias in queries is businessPremise; create a new instance
     * with another alias when the entity appears twice in one query.
     */
    public static final QBusinessPremise businessPremise = new QBusinessPremise("businessPremise");

    /**
     * Base-class view rooted on this path, whose paths back the inherited fields below.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath buildingNumber = createString("buildingNumber");

    public final StringPath buildingSectionNumber = createString("buildingSectionNumber");

    public final StringPath businessPremiseId = createString("businessPremiseId");

    public final StringPath cadastralNumber = createString("cadastralNumber");

    public final StringPath city = createString("city");

    public final StringPath country = createString("country");

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final StringPath houseNumber = createString("houseNumber");

    public final StringPath houseNumberAddition = createString("houseNumberAddition");

    public final StringPath postCode = createString("postCode");

    public final NumberPath<Long> registerTime = createNumber("registerTime", Long.class);

    public final StringPath street = createString("street");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Starts a new root path under the given alias.
     */
    public QBusinessPremise(String variable) {
        super(BusinessPremise.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Wraps an existing path, keeping its type and metadata.
     */
    public QBusinessPremise(Path<? extends BusinessPremise> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Builds the path from ready-made metadata, such as a property path of another entity.
     */
    public QBusinessPremise(PathMetadata metadata) {
        super(BusinessPremise.class, metadata);
    }

}
