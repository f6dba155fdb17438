/*
 * Gives Querydsl typed access to Address, with one typed path per column so queries can filter and
 * sort on each. Text columns use StringPath, and the four coordinates use NumberPath of Double.
 * guid, createdAt, updatedAt and version come from a QBaseModel built over this same path. Each
 * name passed to createString or createNumber must equal the Java property name in Address. If a
 * field there is renamed without updating it here, the path fails when the query runs.
 */
package solutions.lunalabs.blagajna.model.common;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QAddress is a Querydsl query type for Address
 */
public class QAddress extends EntityPathBase<Address> {

    private static final long serialVersionUID = 510923840L;

    /**
     * This is the default instance with the variable name address. Create another with a different
     * name to use two addresses in one query.
     */
    public static final QAddress address = new QAddress("address");

    /**
     * This field must stay above createdAt, guid, updatedAt and version. Their initialisers read
     * _super in source order and would otherwise find it null.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath apartment = createString("apartment");

    /**
     * Coordinate paths carry Double.class, so comparisons and arithmetic work on Double values
     * that match the Double fields in Address.
     */
    public final NumberPath<Double> apiLat = createNumber("apiLat", Double.class);

    public final NumberPath<Double> apiLon = createNumber("apiLon", Double.class);

    public final StringPath cadastralNumber = createString("cadastralNumber");

    public final StringPath city = createString("city");

    public final StringPath country = createString("country");

    public final StringPath countryCode = createString("countryCode");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath houseNumber = createString("houseNumber");

    public final NumberPath<Double> latitude = createNumber("latitude", Double.class);

    public final NumberPath<Double> longitude = createNumber("longitude", Double.class);

    public final StringPath postCode = createString("postCode");

    public final StringPath propertyNumber = createString("propertyNumber");

    public final StringPath street = createString("street");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QAddress(String variable) {
        super(Address.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * This copies the type and metadata of an existing path, so a path typed as a subclass of
     * Address can be handled here.
     */
    public QAddress(Path<? extends Address> path) {
        super(path.getType(), path.getMetadata());
    }

    public QAddress(PathMetadata metadata) {
        super(Address.class, metadata);
    }
}
