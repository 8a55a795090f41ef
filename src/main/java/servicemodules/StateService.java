package servicemodules;

public class StateService extends BaseService {
}
