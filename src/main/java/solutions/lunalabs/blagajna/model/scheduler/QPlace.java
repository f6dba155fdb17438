/*
 * Query type for Place entities that joins the address paths of its base type with place-specific
 * ones: name, notes, capacity, an active flag, opening and closing hour and minute, and one open
 * flag per weekday. Address and base-model properties come from _super, a QAddress view built on
 * this same path, and are re-exposed as local fields, so callers write place.city rather than
 * place._super.city. With no nested entity references, constructors pass no PathInits.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.common.QAddress;

/**
 * QPlace is a Querydsl query type for Place
 */
public class QPlace extends EntityPathBase<Place> {

    private static final long serialVersionUID = 608455269L;

    public static final QPlace place = new QPlace("place");

    /**
     * Created from this before the inherited fields below, because field initialisers run top to
     * bottom and each of those fields reads _super; placed lower, construction would throw
     * NullPointerException.
     */
    public final QAddress _super = new QAddress(this);

    public final BooleanPath active = createBoolean("active");

    //inherited
    public final StringPath apartment = _super.apartment;

    // inherited
    public final NumberPath<Double> apiLat = _super.apiLat;

    // inherited
    public final NumberPath<Double> apiLon = _super.apiLon;

    //inherited
    public final StringPath cadastralNumber = _super.cadastralNumber;

    public final NumberPath<Integer> capacity = createNumber("capacity", Integer.class);

    //inherited
    public final StringPath city = _super.city;

    /**
     * Times of day are split into separate Integer hour and minute paths, so a time filter
     * combines both, e.g. for 9:30 openHour.lt(9).or(openHour.eq(9).and(openMinute.loe(30))).
     */
    public final NumberPath<Integer> closeHour = createNumber("closeHour", Integer.class);

    public final NumberPath<Integer> closeMinute = createNumber("closeMinute", Integer.class);

    //inherited
    public final StringPath country = _super.country;

    //inherited
    public final StringPath countryCode = _super.countryCode;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final StringPath houseNumber = _super.houseNumber;

    //inherited
    public final NumberPath<Double> latitude = _super.latitude;

    //inherited
    public final NumberPath<Double> longitude = _super.longitude;

    public final StringPath name = createString("name");

    public final StringPath notes = createString("notes");

    /**
     * There is one boolean path per weekday; a query for places open on a given day picks the
     * matching field, e.g. openMonday.isTrue().and(capacity.goe(10)).
     */
    public final BooleanPath openFriday = createBoolean("openFriday");

    public final NumberPath<Integer> openHour = createNumber("openHour", Integer.class);

    public final NumberPath<Integer> openMinute = createNumber("openMinute", Integer.class);

    public final BooleanPath openMonday = createBoolean("openMonday");

    public final BooleanPath openSaturday = createBoolean("openSaturday");

    public final BooleanPath openSunday = createBoolean("openSunday");

    public final BooleanPath openThursday = createBoolean("openThursday");

    public final BooleanPath openTuesday = createBoolean("openTuesday");

    public final BooleanPath openWednesday = createBoolean("openWednesday");

    //inherited
    public final StringPath postCode = _super.postCode;

    //inherited
    public final StringPath propertyNumber = _super.propertyNumber;

    //inherited
    public final StringPath street = _super.street;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPlace(String variable) {
        super(Place.class, PathMetadataFactory.forVariable(variable));
    }

    public QPlace(Path<? extends Place> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPlace(PathMetadata metadata) {
        super(Place.class, metadata);
    }

}
