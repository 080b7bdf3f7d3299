/*
 * Declares Retrofit GET endpoints for the signed-in account's customer groups, deposit and season
 * tickets. Each call returns an rx Observable wrapping a ResponseEntity of the matching entity
 * type. Only getMyDepositHistory and getSeasonTicketDetail take parameters.
 */
package com.brariro.android.repository.api;

import com.brariro.android.entity.BenefitEnabledEntity;
import com.brariro.android.entity.membership.MembershipFormEntity;
import com.brariro.android.entity.myAccount.DepositEntity;
import com.brariro.android.entity.myAccount.DepositHistoryEntity;
import com.brariro.android.entity.myAccount.MyMembershipEntity;
import com.brariro.android.entity.response.ResponseEntity;
import com.brariro.android.entity.seasonTicket.SeasonTicketDetailEntity;
import com.brariro.android.entity.seasonTicket.SeasonTicketTypeEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface MyAccountService
{
    /**
     * Reads the enabled flag under the new customer-groups path as a BenefitEnabledEntity, in the
     * same way as the season-ticket variant below.
     */
    @GET("/api/1.0/accounts/my/customer-groups/new/enabled")
    Observable<ResponseEntity<BenefitEnabledEntity>> getIsAnyMembershipsToBuy();

    @GET("/api/1.0/accounts/my/customer-groups/history")
    Observable<ResponseEntity<MyMembershipEntity>> getMyMembershipHistory();

    @GET("/api/1.0/accounts/my/customer-groups/new")
    Observable<ResponseEntity<MembershipFormEntity>> getMembershipForm();

    @GET("/api/1.0/accounts/my/customer-groups")
    Observable<ResponseEntity<MyMembershipEntity>> getMyMemberships();

    @GET("/api/1.0/accounts/my/deposit/history")
    Observable<ResponseEntity<DepositHistoryEntity>> getMyDepositHistory(@Query("limit") int limit, @Query("offset") int offset);

    @GET("/api/1.0/accounts/my/deposit")
    Observable<ResponseEntity<DepositEntity>> getMyDeposit();

    /**
     * Current and past season tickets share one response type, SeasonTicketTypeEntity.
     */
    @GET("/api/1.0/accounts/my/season-tickets/history")
    Observable<ResponseEntity<SeasonTicketTypeEntity>> getMySeasonTicketHistory();

    @GET("/api/1.0/accounts/my/season-tickets")
    Observable<ResponseEntity<SeasonTicketTypeEntity>> getMySeasonTickets();

    @GET("/api/1.0/accounts/my/season-tickets/new/enabled")
    Observable<ResponseEntity<BenefitEnabledEntity>> getIsAnySeasonTicketsToBuy();

    /**
     * The given id replaces the {id} segment of the path.
     */
    @GET("/api/1.0/accounts/my/season-tickets/{id}")
    Observable<ResponseEntity<SeasonTicketDetailEntity>> getSeasonTicketDetail(@Path("id") String seasonTicketId);
}
